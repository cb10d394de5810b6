package com.midenia.theorytest.ui.test;

import com.midenia.refactoring.presentation.BaseActivity;
import com.midenia.theorytest.test.QuestionInteractor;

/**
 * A test screen whose question pages (QuestionFragment) take their interactor from it.
 */
public abstract class TestActivity extends BaseActivity implements TestInteractorProvider {

    @Override
    public abstract QuestionInteractor provideTestInteractor();
}
