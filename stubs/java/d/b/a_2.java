// Stand-in for the country-names library: region display names and flag drawables. Names are
// kept as the app calls them.
package d.b;

import java.util.Locale;

public class a_2 {
    private a_2() {
    }

    /** The region's English name, e.g. "Germany" for "de"; the code itself when unknown. */
    public static String b(String code) {
        String name = new Locale("", code.toUpperCase(Locale.ROOT)).getDisplayCountry(Locale.ENGLISH);
        return name.isEmpty() || name.equalsIgnoreCase(code) ? code : name;
    }

    /** The flag drawable for the region, or a grey placeholder flag for unlisted ones. */
    public static int a(String code) {
        switch (code.toLowerCase(Locale.ROOT)) {
            case "de":
                return R.drawable.flag_de;
            case "fr":
                return R.drawable.flag_fr;
            case "nl":
                return R.drawable.flag_nl;
            case "us":
                return R.drawable.flag_us;
            default:
                return R.drawable.flag_unknown;
        }
    }
}
