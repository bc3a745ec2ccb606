package jfa;

import feature.messages.MessageCenter;

class FAController$2 implements Runnable {

	final FAController ref;
	
	FAController$2(FAController ref) {
		this.ref = ref;
	}
	
	@Override
	public void run() {
		// Each check runs only when the one before passed, so pending items are processed only
		// when all three hold.
		boolean btmp = ref.isActive();
		if (btmp) {
			btmp = FAController.checkPending(ref);
		}
		if (btmp) {
			btmp = MessageCenter.INSTANCE.isEnabled();
		}
		if (btmp) {
			FAController.processPending(ref);
		}
	}
}
