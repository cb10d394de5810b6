/*
 * Keeps an access service and the shared questions source in step. Sharing unlocks, purchases,
 * subscriptions and the full-topics flag are recorded in the service, and most of these changes
 * then push the new unlocked-topic count to the questions source. Purchase changes also ask the
 * video repository to download packs. Queries go straight to the service.
 */
package com.midenia.theorytest.app;

import android.content.Context;

import com.midenia.refactoring.data.access.AccessService;
import com.midenia.refactoring.data.hpt.video.HptVideoRepository;
import com.midenia.theorytest.questions.QuestionsSource;

import java.util.List;

public class AccessManager {

    private AccessService accessService;
    private HptVideoRepository hptVideoRepo;
    private Context context;

    public AccessManager(Context applicationContext, AccessService accessService, HptVideoRepository hptVideoRepo) {
        this.context = applicationContext;
        this.accessService = accessService;
        this.hptVideoRepo = hptVideoRepo;
    }

    /**
     * Inverts the availability check, so any id the service does not report as available counts as
     * locked.
     */
    public boolean isLockedTopic(int id) {
        return !accessService.isTopicAvailable(id);
    }

    public int getNumberOfUnlockedTopics() {
        return accessService.numberOfUnlockedTopics();
    }

    public void extraTopicWasUnlockedBySharing() {
        accessService.extraTopicWasUnlockedBySharing();
        updateQuestionsSource();
    }

    /**
     * Unlike the topic unlock above, this leaves the questions source unrefreshed.
     */
    public void extraVideosWereUnlockedBySharing() {
        accessService.extraVideosWereUnlockBySharing();
    }

    public void fullTopicsWerePurchased(){
        setFullTopicsWerePurchased(true);
    }

    /**
     * Refreshes and starts downloads every time, while the list-based updates below do so only
     * when the service reports a change.
     */
    public void itemWasPurchased(String item){
        this.accessService.itemWasPurchased(item);
        updateQuestionsSource();
        hptVideoRepo.downloadPacks();
    }

    /**
     * On a false result nothing is refreshed or downloaded.
     */
    public boolean updatePurchasedItems(List<String> purchases) {
        boolean changed = this.accessService.updatePurchasedItems(purchases);
        if (changed) {
            updateQuestionsSource();
            hptVideoRepo.downloadPacks();
        }
        return changed;
    }

    public boolean updatePurchasedSubscriptions(List<String> purchases) {
        boolean changed = this.accessService.updatePurchasedSubscriptions(purchases);
        if (changed) {
            updateQuestionsSource();
            hptVideoRepo.downloadPacks();
        }
        return changed;
    }

    /**
     * Clearing first and then resetting the flag means the single refresh inside
     * setFullTopicsWerePurchased publishes the cleared state.
     */
    public void clearAllPurchases() {
        accessService.clearPurchases();
        setFullTopicsWerePurchased(false);
    }

    public void setFullTopicsWerePurchased(boolean value) {
        accessService.updateFullTopicsPurchased(value);
        updateQuestionsSource();
    }

    public void setSubscriptionValid(boolean value) {
        accessService.updateSubscription(value);
        updateQuestionsSource();
    }

    /**
     * Reads the count at call time, so it must run after the service has been updated.
     */
    public void updateQuestionsSource() {
        QuestionsSource questionsSource = QuestionsSource.instance(context);
        questionsSource.onNumberOfUnlockTopicsChanged(getNumberOfUnlockedTopics());
    }
}
