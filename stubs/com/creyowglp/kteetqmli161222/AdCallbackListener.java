/* Stand-in for the Airpush SDK (com.creyowglp.kteetqmli161222): the listener calls that the stand-in makes. */
package com.creyowglp.kteetqmli161222;

public interface AdCallbackListener {
	interface MraidCallbackListener {
		void onAdLoadingListener();

		void onAdLoadedListener();

		void onErrorListener(String error);

		void onCloseListener();

		void onAdExpandedListner();

		void onAdClickListener();

		void noAdAvailableListener();
	}
}
