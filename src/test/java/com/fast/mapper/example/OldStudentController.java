package com.fast.mapper.example;

import com.fast.mapper.base.FastController;

import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RestController;

/**
 * A user of the older select controller (base/FastController), on its own path, for the tests.
 */
@RestController
@RequestMapping("/old/student")
public class OldStudentController extends FastController<Student> {
}
