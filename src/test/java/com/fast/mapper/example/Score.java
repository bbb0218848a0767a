/*
 * Plain entity for a student's score, with a String key marked @Id, the student's id and an
 * Integer score; ScoreMapper gives it the generic FastMapper operations, and the two-argument
 * constructor leaves the id unset.
 */
package com.fast.mapper.example;

import javax.persistence.Id;

/**
 * 不继承FastPojoQueryBase的普通实体, 每个学生的成绩
 */
public class Score {
    @Id
    private String id;
    private String studentId;
    private Integer score;

    public Score() {
    }

    public Score(String studentId, Integer score) {
        this.studentId = studentId;
        this.score = score;
    }

    //getter and setter

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getStudentId() {
        return studentId;
    }

    public void setStudentId(String studentId) {
        this.studentId = studentId;
    }

    public Integer getScore() {
        return score;
    }

    public void setScore(Integer score) {
        this.score = score;
    }
}
