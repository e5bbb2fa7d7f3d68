/*
 * Wraps the owning CheckNetworkService's checkNetwork call in a Runnable and holds no other state.
 */
package com.dalnebex.android.chat;

class NetworkCheckTask implements Runnable {

	final CheckNetworkService owner;

	NetworkCheckTask(CheckNetworkService service) {
		this.owner = service;
	}

	@Override
	public void run() {
		owner.checkNetwork();
	}

}
