/*
 * Delayed step that shows a question according to its type. Text questions build their choices and
 * start the reveal at once. Text-and-image and image questions hand that work to
 * QuestionImageTarget, which runs it when Glide delivers the picture. Any other type only hides
 * the image view.
 */
package ph.fenvizo.kweez.activity;

import android.view.View;
import android.widget.LinearLayout;

import app.socket.model.MessageType;

import com.bumptech.glide.Glide;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;

import ph.fenvizo.kweez.model.Question;

class QuestionRunnable implements Runnable {
	final QuickPlayActivity activity;
	final Question question;

	QuestionRunnable(QuickPlayActivity activity, Question question) {
		this.activity = activity;
		this.question = question;
	}

	@Override
	public void run() {
		activity.textViewQuestion.setVisibility(View.VISIBLE);
		if (question.getQuestionType() == MessageType.TYPE_TEXT.getCode()) {
			YoYo.with(Techniques.Landing).duration(500).playOn(activity.textViewQuestion);
			activity.imageViewQuestion.setVisibility(View.GONE);
			activity.setupChoices(question);
			activity.handler.post(activity.revealRunnable);
		} else if (question.getQuestionType() == MessageType.TYPE_TEXT_N_IMAGE.getCode()
				|| question.getQuestionType() == MessageType.TYPE_IMAGE.getCode()) {
			// setupChoices and the reveal are not called on this path; the target runs them after
			// the image loads.
			Glide.with(activity).load(question.getImage()).diskCacheStrategy(DiskCacheStrategy.ALL)
					.into(new QuestionImageTarget(this, activity.imageViewQuestion));
			activity.imageViewQuestion.setVisibility(View.VISIBLE);
			YoYo.with(Techniques.Landing).duration(500).playOn(activity.imageViewQuestion);
			// With zero heights, weights 1.0 and 3.0 let the parent split height by weight, giving
			// the image three times the text's share.
			LinearLayout.LayoutParams questionLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1.0f);
			LinearLayout.LayoutParams imageQuestionParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 3.0f);
			imageQuestionParams.setMargins(40, 0, 40, 20);
			activity.imageViewQuestion.setLayoutParams(imageQuestionParams);
			activity.textViewQuestion.setLayoutParams(questionLayoutParams);
		} else {
			// For an unknown type no choices are built and no reveal is posted.
			activity.imageViewQuestion.setVisibility(View.GONE);
		}
	}
}
