/*
 * Holds one question, its answer and a respondees string together. The constructor sets all three
 * fields, and there are only getters. Being Serializable, instances can travel whole.
 */
package com.renlebex.model;

import java.io.Serializable;

public class QuestionAnswerRespondeesTriple implements Serializable {
    String question;
    String answer;
    String respondees;
    public QuestionAnswerRespondeesTriple(String question, String answer, String respondees) {
        this.question = question;
        this.answer = answer;
        this.respondees = respondees;
    }

    public String getQuestion() {
        return question;
    }

    public String getAnswer() {
        return answer;
    }

    public String getRespondees() {
        return respondees;
    }
}
