/*
 * Feeds a RecyclerView from the items list, inflating a payment layout for view type 0 and a
 * free-content layout for every other type. getItemViewType reads each item's own viewType,
 * onCreateViewHolder picks the holder from that, and onBindViewHolder then casts the holder by the
 * item's class, so an item's viewType and its class must agree. The three payment binders fill the
 * same holder fields and differ only in the title string and in whether the description shows. All
 * clicks are forwarded to the listener passed in.
 */
package com.midenia.refactoring.presentation.main.upgrade.puchase

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.midenia.refactoring.utils.fromHtml
import com.midenia.theorytest.R

class UpgradeAdapter(val listener: Listener) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Every adapter call reads this list, but assigning a new list here triggers no notify call,
     * so the view shows it only once the adapter is notified.
     */
    var items: List<ScrollableItem> = emptyList()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        // Any type other than 0 gets the free-content holder, which onBindViewHolder casts to
        // FreeContentViewHolder.
        return if(viewType == 0) {
            val view = layoutInflater.inflate(R.layout.payment_item, parent, false)
            PaymentViewHolder(view)
        } else {
            val view = layoutInflater.inflate(R.layout.free_premium_content_item, parent, false)
            FreeContentViewHolder(view)
        }
    }
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item =items[position]
        // The casts rely on the viewType agreement, because a payment item bound to a
        // FreeContentViewHolder would fail the cast.
        when (item) {
            is PlatinumItem -> bindPlatinum(holder as PaymentViewHolder, item)
            is GoldItem -> bindGold(holder as PaymentViewHolder, item)
            is SilverItem -> bindSilver(holder as PaymentViewHolder, item)
            is FreeContentItem -> bindFreeContentItem(holder as FreeContentViewHolder, item)
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        return items[position].viewType
    }

    private fun bindPlatinum(holder: PaymentViewHolder, paymentItem: PlatinumItem) {
        holder.name.text = holder.itemView.context.getString(R.string.Platinum).fromHtml()
        holder.description.text = paymentItem.description.fromHtml()
        // Only the platinum card shows its description, while gold and silver use INVISIBLE rather
        // than GONE, which keeps the space the text would take.
        holder.description.visibility = View.VISIBLE
        holder.features.text = paymentItem.features.fromHtml()
        holder.buyButton.text = holder.itemView.context.getString(R.string.Buy_price, paymentItem.price)
        // Listeners are set again on every bind because holders are recycled, and each lambda
        // captures the item from this bind.
        holder.buyButton.setOnClickListener { listener.onBuyClick(paymentItem) }
        holder.restoreButton.setOnClickListener { listener.onRestoreClick() }
        // Both the enabled state and the alpha are set on every bind, so a recycled holder never
        // keeps a previous item's purchased look.
        holder.buyButton.isEnabled = !paymentItem.purchased
        holder.buyButton.alpha = if(paymentItem.purchased) 0.5f else 1f
    }

    private fun bindGold(holder: PaymentViewHolder, paymentItem: GoldItem) {
        holder.name.text = holder.itemView.context.getString(R.string.Gold).fromHtml()
        holder.description.text = paymentItem.description.fromHtml()
        holder.description.visibility = View.INVISIBLE
        holder.features.text = paymentItem.features.fromHtml()
        holder.buyButton.text = holder.itemView.context.getString(R.string.Buy_price, paymentItem.price)
        holder.buyButton.setOnClickListener { listener.onBuyClick(paymentItem) }
        holder.restoreButton.setOnClickListener { listener.onRestoreClick() }
        holder.buyButton.isEnabled = !paymentItem.purchased
        holder.buyButton.alpha = if(paymentItem.purchased) 0.5f else 1f
    }

    private fun bindSilver(holder: PaymentViewHolder, paymentItem: SilverItem) {
        holder.name.text = holder.itemView.context.getString(R.string.Silver).fromHtml()
        holder.description.text = paymentItem.description.fromHtml()
        holder.description.visibility = View.INVISIBLE
        holder.features.text = paymentItem.features.fromHtml()
        holder.buyButton.text = holder.itemView.context.getString(R.string.Buy_price, paymentItem.price)
        holder.buyButton.setOnClickListener { listener.onBuyClick(paymentItem) }
        holder.restoreButton.setOnClickListener { listener.onRestoreClick() }
        holder.buyButton.isEnabled = !paymentItem.purchased
        holder.buyButton.alpha = if(paymentItem.purchased) 0.5f else 1f
    }

    private fun bindFreeContentItem(holder: FreeContentViewHolder, freeContentItem: FreeContentItem) {
        holder.inviteFriendsButton.description = freeContentItem.inviteFriendButtonDescription
        // GONE takes the button out of the layout entirely when the feature is unavailable, and
        // the same holds for the share button below.
        holder.inviteFriendsButton.visibility = if(freeContentItem.inviteFriendAvailable) View.VISIBLE else View.GONE
        holder.inviteFriendsButton.setOnClickListener { listener.onInviteClick() }
        holder.shareButton.description = freeContentItem.shareButtonDescription
        holder.shareButton.visibility = if(freeContentItem.shareAvailable) View.VISIBLE else View.GONE
        holder.shareButton.setOnClickListener { listener.onShareClick() }
    }
}
