/*
 * Queues spoken text on an Android TextToSpeech engine and returns the utterance ID of the last
 * item it set, which callers can match against progress callbacks. A question's text is read first
 * and replaces anything already queued. Its answers then follow in the order the QuestionResult
 * gives, each one preceded by its spoken number and short pauses.
 */
package com.midenia.refactoring.presentation.test.voice

import android.content.Context
import android.speech.tts.TextToSpeech

import com.midenia.theorytest.model.Question
import com.midenia.theorytest.model.QuestionResult
import com.midenia.theorytest.model.QuestionType
import com.midenia.theorytest.questions.QuestionsSource

object VoiceUtil {

    /**
     * The answer at spoken position i is looked up through questionResult.getAnswerId(i), so the
     * numbering follows the result's ordering rather than the list's index order. EnterValue
     * questions are read without answers.
     */
    fun speakQuestion(textToSpeech: TextToSpeech, context: Context, question: Question, questionResult: QuestionResult) : String {
        var utteranceID = question.identifier
        textToSpeech.speak(QuestionsSource.instance(context).getString(question.text, context),
            TextToSpeech.QUEUE_FLUSH,
            null,
            utteranceID
        )
        if(question.questionType != QuestionType.EnterValue) {
            for(i in 0 until question.answers.size) {
                utteranceID = question.identifier + "_" + i
                val answer = question.answers[questionResult.getAnswerId(i)]
                val tx = QuestionsSource.instance(context).getString(answer.text, context)
                // Empty answer texts are skipped, but the number still comes from i. If the second
                // answer is empty, the next one is read as "3."
                if(tx.isEmpty()) continue
                // All four queued items of one answer share one utterance ID.
                textToSpeech.playSilentUtterance(700, TextToSpeech.QUEUE_ADD, utteranceID)
                textToSpeech.speak("${i+1}. ", TextToSpeech.QUEUE_ADD, null, utteranceID)
                textToSpeech.playSilentUtterance(500, TextToSpeech.QUEUE_ADD, utteranceID)
                textToSpeech.speak(tx, TextToSpeech.QUEUE_ADD, null, utteranceID)
            }
        }
        return utteranceID
    }

    fun speakText(textToSpeech: TextToSpeech, text: String) : String {
        // Identical texts always get the same ID, because the ID is the string's hash code.
        val utteranceID = text.hashCode().toString()
        textToSpeech.speak(
            text,
            TextToSpeech.QUEUE_FLUSH,
            null,
            utteranceID
        )
        return utteranceID
    }
}
