/*
 * Plain data holder for one quiz question. It has a no-argument constructor plus a getter and
 * setter per field, so it can be filled field by field, for example by a JSON mapper. toString
 * renders a multi-line dump of most fields.
 */
package ph.fenvizo.kweez.model;

public class Question {
    /**
     * Answer choices as given; the same array reference is stored and handed back, with no copy
     * made on either side.
     */
    private String[] choices;
    private String image;
    private int questionType;
    private int questionsLength;
    private int quizId;
    private String text;
    private String title;
    private String topicId;
    /**
     * Numeric identifier, unlike topicId, which is kept as a String; it reads 0 until set_id is
     * called.
     */
    private int _id;
    public Question() {

    }

    public String[] getChoices() {
        return this.choices;
    }

    public void setChoices(String[] choices) {
        this.choices = choices;
    }

    public String getImage() {
        return this.image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public int getQuestionType() {
        return this.questionType;
    }

    public void setQuestionType(int questionType) {
        this.questionType = questionType;
    }

    public int getQuestionsLength() {
        return this.questionsLength;
    }

    public void setQuestionsLength(int questionsLength) {
        this.questionsLength = questionsLength;
    }

    public int getQuizId() {
        return this.quizId;
    }

    public void setQuizId(int quizId) {
        this.quizId = quizId;
    }

    public String getText() {
        return this.text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTopicId() {
        return this.topicId;
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }

    public int get_id() {
        return this._id;
    }

    public void set_id(int id) {
        this._id = id;
    }

    /**
     * Builds one "label : value" line per field, each ending in a newline, in this order: _id,
     * topicId, title, text, image, questionType, then the quiz id under the label questionId.
     * choices and questionsLength are not printed. Null strings print as "null", so a fresh
     * instance starts with "_id : 0" followed by "topicId : null".
     */
    @Override
    public String toString() {
        String toString = "";
        StringBuilder builder = new StringBuilder();
        builder.append(toString);
        builder.append("_id : ");
        builder.append(this._id);
        builder.append("\n");
        toString = builder.toString();
        toString = toString + "topicId : " + this.topicId + "\n";
        toString = toString + "title : " + this.title + "\n";
        toString = toString + "text : " + this.text + "\n";
        toString = toString + "image : " + this.image + "\n";
        builder = new StringBuilder();
        builder.append(toString);
        builder.append("questionType : ");
        builder.append(this.questionType);
        builder.append("\n");
        toString = builder.toString();
        builder = new StringBuilder();
        builder.append(toString);
        builder.append("questionId : ");
        builder.append(getQuizId());
        builder.append("\n");
        return builder.toString();
    }
}
