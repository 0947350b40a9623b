package ph.fenvizo.kweez.activity;

import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import b.b.a.q.j.c_2;
import b.b.a.q.k.b_2;

/**
 * Image questions build and reveal their choices only from this callback, so the timer also waits
 * for the image.
 */
class QuestionImageTarget extends c_2 {
	final QuestionRunnable runnable;

	QuestionImageTarget(QuestionRunnable runnable, ImageView imageView) {
		super(imageView);
		this.runnable = runnable;
	}

	@Override
	public void d(Drawable drawable, b_2<? super Drawable> transition) {
		super.d(drawable, transition);
		runnable.activity.setupChoices(runnable.question);
		runnable.activity.handler.post(runnable.activity.revealRunnable);
	}
}
