/*
 * REST controller mapped under /student; its endpoints come from FastDBOperatingController typed
 * to Student.
 */
package com.fast.mapper.example;

import com.fast.mapper.base.controller.FastDBOperatingController;

import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

@RestController
@RequestMapping("/student")
public class StudentController extends FastDBOperatingController<Student> {
}
