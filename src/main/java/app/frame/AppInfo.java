/*
 * Plain holder for an app entry's display name, url and icon source.
 */
package app.frame;

public final class AppInfo{
    public String name;
    public String url;
    public String icon;
    public AppInfo(String name,String url,String icon){
        this.name=name;
        this.url=url;
        this.icon=icon;
    }
}
