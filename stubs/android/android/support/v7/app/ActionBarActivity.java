// Stand-in for appcompat's ActionBarActivity, which is not served as a jar: a plain Activity.
package android.support.v7.app;

import android.app.Activity;

public class ActionBarActivity extends Activity {
}
