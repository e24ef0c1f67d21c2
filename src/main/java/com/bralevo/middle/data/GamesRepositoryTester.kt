package com.bralevo.middle.data

import kotlinx.coroutines.flow.Flow

/**
 * Checks a game content config against test cases (the debug validation tool): the lines of its
 * report come one by one, and the whole report can be saved.
 */
interface GamesRepositoryTester {
    val textToSave: String

    fun startTests(testCases: List<TestCase>): Flow<String>
}
