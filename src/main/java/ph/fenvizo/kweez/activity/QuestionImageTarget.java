/*
 * Glide target that puts the loaded question image into its view and only then builds the answer
 * buttons and posts the staged reveal, so the choices follow a successful image load.
 */
package ph.fenvizo.kweez.activity;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.request.target.DrawableImageViewTarget;
import com.bumptech.glide.request.transition.Transition;

class QuestionImageTarget extends DrawableImageViewTarget {
	final QuestionRunnable runnable;

	QuestionImageTarget(QuestionRunnable runnable, ImageView imageView) {
		super(imageView);
		this.runnable = runnable;
	}

	@Override
	public void onResourceReady(Drawable drawable, Transition<? super Drawable> transition) {
		super.onResourceReady(drawable, transition);
		// The buttons are built here rather than in QuestionRunnable, so they wait for the
		// picture.
		runnable.activity.setupChoices(runnable.question);
		runnable.activity.handler.post(runnable.activity.revealRunnable);
	}
}
