/*
 * Boots the example Spring application that the tests load; main starts it on its own with the
 * given arguments.
 */
package com.fast.mapper.example;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;

/**
 * 示例应用: 引入fast-mapper后, 只需实体、mapper(继承FastMapper)以及可选的service/controller
 */
@SpringBootApplication
public class ExampleApplication {

    public static void main(String[] args) {
        SpringApplication.run(ExampleApplication.class, args);
    }
}
