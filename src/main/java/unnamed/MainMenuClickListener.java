/*
 * Handles the main menu buttons with one View.OnClickListener whose integer kind picks the action.
 * Kinds 0, 1 and 4 open another screen, 5 opens greetings only when the network is up and
 * categories are loaded, 3 shares a store link, and 2 opens this app's store page. The activity is
 * held as Object and cast to MainActivity at each use inside the try blocks, so a wrong type is
 * caught and reported there. Shared settings such as background type, album path and greeting
 * categories come from the AppConstant.instance singleton, and most failures go to ErrorReportTask
 * with a tag naming the button.
 */
package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.model.BackgroundType;

import app.frame.AppConstant;
import app.frame.ErrorReportTask;

import com.ixritro.ugadi.photo.frame.effect.AlbumActivity;
import com.ixritro.ugadi.photo.frame.effect.BgsActivity;
import com.ixritro.ugadi.photo.frame.effect.FeedbackActivity;
import com.ixritro.ugadi.photo.frame.effect.GreetingCategoryActivity;
import com.ixritro.ugadi.photo.frame.effect.MainActivity;
import com.ixritro.ugadi.photo.frame.effect.R;

import java.io.File;

public final class MainMenuClickListener implements View.OnClickListener {
    /**
     * Picks the branch in onClick; only 0 to 5 are handled, and any other value fails when
     * clicked.
     */
    public final int kind;
    public final Object activity;

    public MainMenuClickListener(int kind, Object activity) {

        this.kind = kind;

        this.activity = activity;
    }

  @Override
  public final void onClick(View view) {
      switch (kind) {
          case 0:
              try {
                  // Stored on the shared singleton before the launch; startActivity only queues
                  // the new screen, so the folder step below still runs in this click.
                  AppConstant.instance
                          .setBackgroundType(BackgroundType.BGFirst);
                  ((MainActivity) activity).startActivity(new Intent(((
                          MainActivity) activity), BgsActivity.class));
                  // The album folder is created, with any missing parents, only when it does not
                  // exist yet; the mkdirs result is not checked.
                  File dir = new File(AppConstant.instance.getAlbumPath());
                  if (!dir.exists()) {
                      dir = new File(AppConstant.instance.getAlbumPath());
                      dir.mkdirs();
                  }

              } catch (Exception e) {
                  // Any exception above, including a failed cast, is reported with the start
                  // button tag and the localized message, which may be null.
                  new ErrorReportTask().execute(new String[]{"MainActivity-startBtnClick", e.getLocalizedMessage()
                  });
              }

              break;

          case 1:
              try {
                  ((MainActivity) activity).startActivity(new Intent(((
                          MainActivity) activity), AlbumActivity.class));
              } catch (Exception e2) {
                  ErrorReportTask task = new ErrorReportTask();
                  String[] params = new String[]{"MainActivity-mycreationBtnClick", e2.getLocalizedMessage()
                  };
                  task.execute(params);
              }

              break;
          case 5:
              try {
                  // A fresh AppConstant is built just to run the network check against the
                  // activity; the category list itself comes from the singleton.
                  if (new AppConstant().isNetworkAvailable((MainActivity) activity)) {
                      // At least one category must be loaded; an empty list shows the no-data
                      // toast instead of opening the screen.
                      if (AppConstant.instance.getGreetingCategories().size() >= 1) {
                          ((MainActivity) activity).startActivity(new Intent(((
                                  MainActivity) activity), GreetingCategoryActivity.class));
                      } else {
                          AppConstant constant = new AppConstant();
                          String message = ((MainActivity) activity).getResources().getString(R.string.nodata1);
                          constant.showToast((MainActivity) activity, message);
                      }
                  } else {
                      AppConstant constant = new AppConstant();
                      String message = ((MainActivity) activity).getResources().getString(R.string.nonetwork);
                      constant.showToast((MainActivity) activity, message);
                  }
              } catch (Exception e2) {
                  ErrorReportTask task = new ErrorReportTask();
                  String[] params = new String[]{"MainActivity-greetingBtnClick", e2.getLocalizedMessage()
                  };
                  task.execute(params);
              }

              break;
          case 3:
              try {
                  Intent features = new Intent();
                  features.setAction("android.intent.action.SEND");
                  // The shared text is the recommendation line, then the store URL with this app's
                  // package appended, then a newline; for package a.b the link line ends in
                  // details?id=a.b.
                  StringBuilder builder = (new StringBuilder())
                          .append("Let me recommend you this application\n")
                          .append("https://play.google.com/store/apps/details?id=");
                  String packageName = ((MainActivity) activity).getPackageName();
                  features.putExtra("android.intent.extra.TEXT",
                          builder.append(packageName)
                                  .append("\n").toString());
                  // The text/plain type plus createChooser lets the user pick any app that accepts
                  // plain text.
                  features.setType("text/plain");
                  ((MainActivity) activity).startActivity(Intent.createChooser(features, "Send to..."));
              } catch (Exception e2) {
                  ErrorReportTask task = new ErrorReportTask();
                  String[] params = new String[]{"MainActivity-shareitBtnClick", e2.getLocalizedMessage()
                  };
                  task.execute(params);
              }

              break;
          case 4:
              try {
                  ((MainActivity) activity).startActivity(new Intent(((
                          MainActivity) activity), FeedbackActivity.class));
              } catch (Exception e2) {
                  ErrorReportTask task = new ErrorReportTask();
                  String[] params = new String[]{"MainActivity-feedbackBtnClick", e2.getLocalizedMessage()
                  };
                  task.execute(params);
              }

              break;
          case 2:
              try {

                  // The view intent is pinned to the Play Store app package, so the link opens
                  // there when that app is installed.
                  Intent intent = new Intent(Intent.ACTION_VIEW,
                          Uri.parse("https://play.google.com/store/apps/details?id=" + (((MainActivity) activity).getPackageName())));
                  intent.setPackage("com.android.vending");
                  ((MainActivity) activity).startActivity(intent);
              } catch (ActivityNotFoundException e) {

                  // no Play Store app installed: open the page without a target package
                  Intent intent = new Intent(Intent.ACTION_VIEW,
                          Uri.parse("https://play.google.com/store/apps/details?id=" + (((MainActivity) activity).getPackageName())));
                  ((MainActivity) activity).startActivity(intent);
              } catch (Exception e2) {
                  // Only failures other than a missing handler land here; an exception thrown by
                  // the fallback in the previous catch is not caught by this clause and leaves
                  // onClick.
                  ErrorReportTask task = new ErrorReportTask();
                  String[] params = new String[]{"MainActivity-rateitBtnClick", e2.getLocalizedMessage()
                  };
                  task.execute(params);
              }
              break;
          default:
              // Throwing null raises a NullPointerException, so an unknown kind crashes the click
              // instead of being ignored.
              throw null;
      }

  }

}
