// Stand-in for the Android host at the app's start: starts the book server stand-in on its
// sample data, launches Splash under Robolectric, lets it route and prints the screen it opens.
// Run it with: mvn -q test -Dtest=Launcher
package bookserver;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cisco.prathambooks.Splash;
import com.cisco.prathambooks.utils.AppConstants;

import java.io.File;
import java.net.URL;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class Launcher {

	@Test
	public void start() throws Exception {
		BookServer server = new BookServer(new File("stubs/server/data"), "emp1", "password");
		server.start(new URL(AppConstants.getBaseUrl()).getPort());
		Splash splash = Robolectric.buildActivity(Splash.class).setup().get();
		splash.mSplashThread.join();
		Intent next = shadowOf(splash).getNextStartedActivity();
		Activity screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName())
				.asSubclass(Activity.class), next).setup().get();
		System.out.println("Screen: " + screen.getClass().getSimpleName());
		print(screen.getWindow().getDecorView());
		server.stop();
	}

	// Each text, field and button that shows, with its kind
	private static void print(View view) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView) {
			TextView text = (TextView) view;
			String hint = text.getHint() == null ? "" : " (hint: " + text.getHint() + ")";
			System.out.println("  " + view.getClass().getSimpleName() + ": " + text.getText() + hint);
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
