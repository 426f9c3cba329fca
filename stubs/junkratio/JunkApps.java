// Stand-in for the unidentified junk-ratio library the app called as b.a.b (not available):
// lists the apps whose junk the cleaner weighs.
package junkratio;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;

import java.util.List;

/**
 * Finds the apps to weigh for junk.
 */
public class JunkApps {

    private JunkApps() {
    }

    /**
     * The launcher activities of the installed apps, one per app with a launcher entry.
     */
    public static List<ResolveInfo> find(Context context) {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        return context.getPackageManager().queryIntentActivities(intent, 0);
    }
}
