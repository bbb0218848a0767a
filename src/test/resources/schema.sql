DROP TABLE IF EXISTS student;
CREATE TABLE student (
    id          VARCHAR(32) NOT NULL PRIMARY KEY,
    name        VARCHAR(64),
    age         INT,
    create_time DATETIME,
    update_time DATETIME,
    deleted     TINYINT(1)
);
DROP TABLE IF EXISTS score;
CREATE TABLE score (
    id         VARCHAR(32) NOT NULL PRIMARY KEY,
    student_id VARCHAR(32),
    score      INT
);
