// Stand-in for the app-rating dialog library: the listener of the rating dialog (the activity
// that opens it). Names are kept as the app calls them.
package d.e.a.b;

public interface b_2 {
    /** A rating was submitted together with a comment (comment input enabled). */
    void a(int rating, String comment);

    /** A rating was picked (comment input disabled). */
    void d(int rating);

    /** The "Later" button was pressed. */
    void p();

    void q();

    /** The dialog was cancelled (back or touch outside). */
    void r();
}
