/*
 * Holds one compliance entry as strings: identity fields such as id, name, stateId and stateGstin,
 * a question with its questionId, questionDescription and checklist, and outcome fields such as
 * applicability, status, color, compiled and assessmentDate. It has only the implicit no-argument
 * constructor, so every field starts null and is filled one at a time through setters. Nothing is
 * validated or derived, and unlike AuditData it does not implement Serializable.
 */
package in.teldarix.invoiceefilling.Constants;

public class Compliance {

    /**
     * All thirteen fields are free text, so any allowed values for status, color or compiled come
     * from the caller, not from this class.
     */
    private String name, applicability, color, id, stateId, stateGstin, questionId, question, checklist, assessmentDate, status, questionDescription, compiled;

    public String getApplicability() {
        return applicability;
    }

    /**
     * Returned as the stored text; nothing converts or checks it as a date, so ordering entries by
     * it is plain string ordering.
     */
    public String getAssessmentDate() {
        return assessmentDate;
    }

    public String getChecklist() {
        return checklist;
    }

    public String getColor() {
        return color;
    }

    public String getCompiled() {
        return compiled;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getQuestion() {
        return question;
    }

    public String getQuestionDescription() {
        return questionDescription;
    }

    public String getQuestionId() {
        return questionId;
    }

    public String getStateGstin() {
        return stateGstin;
    }

    public String getStateId() {
        return stateId;
    }

    public String getStatus() {
        return status;
    }

    public void setApplicability(String applicability) {
        this.applicability = applicability;
    }

    public void setAssessmentDate(String assessmentDate) {
        this.assessmentDate = assessmentDate;
    }

    public void setChecklist(String checklist) {
        this.checklist = checklist;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setCompiled(String compiled) {
        this.compiled = compiled;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public void setQuestionDescription(String questionDescription) {
        this.questionDescription = questionDescription;
    }

    public void setQuestionId(String questionId) {
        this.questionId = questionId;
    }

    public void setStateGstin(String stateGstin) {
        this.stateGstin = stateGstin;
    }

    public void setStateId(String stateId) {
        this.stateId = stateId;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
