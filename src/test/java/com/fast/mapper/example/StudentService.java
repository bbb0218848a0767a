/*
 * Spring service exposing FastBaseServiceImpl's generic operations for Student.
 */
package com.fast.mapper.example;

import com.fast.mapper.base.service.FastBaseServiceImpl;

import org.springframework.stereotype.Service;

@Service
public class StudentService extends FastBaseServiceImpl<Student> {
}
