/*
 * Copies the holder's buffered text into the order-IDs edit field. It then puts the cursor after
 * the last character.
 */
package com.rallelin.mllsalesassistant.adapter;

class EditTextSetRunnable implements Runnable {

	final DetailEditHolder holder;

	EditTextSetRunnable(DetailEditHolder holder) {
		this.holder = holder;
	}

	@Override
	public void run() {
		holder.viewHolder.orderIdsEdit.setText(holder.text.toString());
		// Using the text length as the selection index puts the caret at the end; for a
		// 5-character text the caret goes to index 5.
		int pos = holder.text.length();
        holder.viewHolder.orderIdsEdit.setSelection(pos);
	}

}
