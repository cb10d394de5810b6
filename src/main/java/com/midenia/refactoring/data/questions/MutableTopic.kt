package com.midenia.refactoring.data.questions

import com.midenia.refactoring.data.questions.provider.model.Topic

/**
 * A topic and the identifiers of its questions, collected while listing topics.
 */
class MutableTopic(val topic: Topic, val questions: MutableList<String>)
