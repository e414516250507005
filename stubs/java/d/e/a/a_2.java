// Stand-in for the app-rating dialog library: a dialog with a five-star RatingBar, built in
// code. Names are kept as the app calls them.
package d.e.a;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.res.ColorStateList;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import d.e.a.b.b_2;

import java.util.Collections;
import java.util.List;

public class a_2 {
    private final AlertDialog dialog;
    private final RatingBar ratingBar;
    private final EditText comment;
    private final int defaultRating;

    private a_2(a_3 options, Activity activity) {
        b_2 listener = (b_2) activity;
        defaultRating = options.defaultRating;
        int padding = Math.round(16 * activity.getResources().getDisplayMetrics().density);
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER_HORIZONTAL);
        layout.setPadding(padding, padding, padding, padding);
        if (options.icon != 0) {
            ImageView icon = new ImageView(activity);
            icon.setImageResource(options.icon);
            layout.addView(icon);
        }
        TextView title = text(activity, layout, options.title, options.titleColor);
        title.setTextSize(20);
        text(activity, layout, options.description == 0 ? null
                : activity.getString(options.description), options.descriptionColor);
        ratingBar = new RatingBar(activity);
        ratingBar.setNumStars(5);
        ratingBar.setStepSize(1f);
        if (options.starColor != 0) {
            ratingBar.setProgressTintList(ColorStateList.valueOf(
                    ContextCompat.getColor(activity, options.starColor)));
        }
        layout.addView(ratingBar, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        TextView note = text(activity, layout, null, options.noteColor);
        comment = options.commentEnabled ? new EditText(activity) : null;
        AlertDialog.Builder builder = new AlertDialog.Builder(activity,
                android.R.style.Theme_Material_Dialog_Alert)
                .setView(layout)
                .setCancelable(options.cancelable)
                .setOnCancelListener(d -> listener.r())
                .setNegativeButton("Later", (d, which) -> listener.p());
        if (comment != null) {
            layout.addView(comment);
            builder.setPositiveButton("Submit", (d, which) -> {
                if (ratingBar.getRating() >= 1) {
                    listener.a((int) ratingBar.getRating(), comment.getText().toString());
                }
            });
        }
        ratingBar.setOnRatingBarChangeListener((bar, rating, fromUser) -> {
            int stars = (int) rating;
            note.setText(stars >= 1 && stars <= options.notes.size()
                    ? options.notes.get(stars - 1) : "");
            if (fromUser && stars >= 1 && comment == null) {
                listener.d(stars);
            }
        });
        dialog = builder.create();
        dialog.setCanceledOnTouchOutside(options.canceledOnTouchOutside);
        if (options.windowAnimation != 0) {
            dialog.getWindow().setWindowAnimations(options.windowAnimation);
        }
    }

    private static TextView text(Activity activity, LinearLayout layout, String text, int color) {
        TextView view = new TextView(activity);
        view.setGravity(Gravity.CENTER);
        view.setText(text);
        if (color != 0) {
            view.setTextColor(ContextCompat.getColor(activity, color));
        }
        layout.addView(view);
        return view;
    }

    /** Shows the dialog with the default rating and an empty comment. */
    public void b() {
        ratingBar.setRating(defaultRating);
        if (comment != null) {
            comment.setText("");
        }
        dialog.show();
    }

    /** Closes the dialog. */
    public void a() {
        dialog.dismiss();
    }

    /** Builder of the dialog; every setter returns this builder. */
    public static class a_3 {
        private int icon, defaultRating, description, starColor, noteColor, titleColor;
        private int descriptionColor, windowAnimation;
        private List<String> notes = Collections.emptyList();
        private String title;
        private boolean commentEnabled, cancelable = true, canceledOnTouchOutside = true;

        public a_3() {
        }

        /** Icon drawable resource. */
        public a_3 d(int iconRes) { icon = iconRes; return this; }

        /** Five labels for ratings 1 to 5, worst to best. */
        public a_3 a(List<String> noteDescriptions) { notes = noteDescriptions; return this; }

        public a_3 a(int rating) { defaultRating = rating; return this; }

        public a_3 a(String text) { title = text; return this; }

        /** Description string resource. */
        public a_3 b(int descriptionRes) { description = descriptionRes; return this; }

        /** Colour resources of the stars, note, title and description. */
        public a_3 f(int colorRes) { starColor = colorRes; return this; }

        public a_3 e(int colorRes) { noteColor = colorRes; return this; }

        public a_3 g(int colorRes) { titleColor = colorRes; return this; }

        public a_3 c(int colorRes) { descriptionColor = colorRes; return this; }

        /** Window animation style resource. */
        public a_3 h(int styleRes) { windowAnimation = styleRes; return this; }

        public a_3 c(boolean enabled) { commentEnabled = enabled; return this; }

        public a_3 a(boolean value) { cancelable = value; return this; }

        public a_3 b(boolean value) { canceledOnTouchOutside = value; return this; }

        /** Builds the dialog; the activity must implement {@link b_2}, it is the listener. */
        public a_2 a(Activity activity) {
            return new a_2(this, activity);
        }
    }
}
