// Shared by the ad networks' stand-ins (see README): a banner is the network's name on a solid
// colour at banner height; an interstitial is a dialog with the network's name.
package standin;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

public final class AdStandIn {

    public static void banner(TextView view, String network, int colour) {
        view.setText(network + " banner");
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(colour);
        view.setMinHeight((int) (50 * view.getResources().getDisplayMetrics().density));
    }

    public static void interstitial(Context context, String network) {
        new AlertDialog.Builder(context).setMessage(network + " interstitial").show();
    }
}
