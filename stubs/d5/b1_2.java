// Stand-in (User Messaging Platform): the stored consent state; b holds "consent_status".
package d5;

import android.content.SharedPreferences;

public class b1_2 {
    public final SharedPreferences b;

    public b1_2(SharedPreferences preferences) {
        this.b = preferences;
    }
}
