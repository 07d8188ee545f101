/*
 * Loop that ticks every 100 ms while the owning MyRecordButton is in state 1, adding up
 * recordDuration and posting UI messages.
 */
package com.rallelin.mllsalesassistant.views;

class RecordTimerTask implements Runnable {
	final MyRecordButton owner;

	RecordTimerTask(MyRecordButton ownerVal) {
		owner = ownerVal;
	}

	public void run() {
		owner.recordDuration = 0;
		// state 1: recording in progress
		for (; owner.state == 1;) {
			try {
				Thread.sleep(100);
				// Adds 0.1 per tick, so the 60 limit is reached after about 600 ticks. Work done
				// in each tick makes the real time somewhat longer.
				owner.recordDuration += 0.1;
				// 触发录音结束
				if (owner.recordDuration >= 60) {
					owner.touchDown = true;
					owner.uiHandler
							.sendEmptyMessage(2);
					break;
				} else {
					owner.touchDown = false;
				}

				double amp;
				// While a cancel is pending, no amplitude is read or posted, so the UI keeps its
				// last value.
				if (!owner.cancelPending) {
					amp = owner.audioRecord.getAmplitude();
					owner.amplitude = amp;
					owner.uiHandler
							.sendEmptyMessage(1);
				}

			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
	}
}
