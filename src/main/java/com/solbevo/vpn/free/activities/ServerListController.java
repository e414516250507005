/*
 * Receives ServerListTask's callbacks for Main's refresh list. While loading, the spinner replaces
 * the refresh control, and either outcome brings the refresh control back. A loaded list is stored
 * in the static RegionAdapter.regions before a new RegionAdapter is attached; an error only shows
 * a network toast.
 */
package com.solbevo.vpn.free.activities;

import android.view.View;
import android.widget.Toast;

import com.solbevo.vpn.free.R;
import com.solbevo.vpn.free.adapter.RegionAdapter;
import com.solbevo.vpn.free.databinding.RefreshListBindingBase;
import com.solbevo.vpn.free.util.ServerListTask;

import java.util.List;

/**
 * Updates views based on the result of {@link  ServerListTask}
 */
class ServerListController implements ServerListTask.ServerListCallback {
	/*
	Reference to the Main activity
	 */
	final Main main;

	/*
	The binding layout
	 */
	final RefreshListBindingBase binding;

	ServerListController(Main main, RefreshListBindingBase binding) {
		this.main = main;
		this.binding = binding;
	}

	@Override
	public void onLoadingStarted() {
		binding.loading.setVisibility(View.VISIBLE);
		binding.refresh.setVisibility(View.GONE);
	}

	@Override
	public void onListLoaded(List<String> servers) {
		binding.loading.setVisibility(View.GONE);
		binding.refresh.setVisibility(View.VISIBLE);
		// The list reaches the adapter only through this static field, so it is set before the
		// adapter below is created.
		RegionAdapter.regions = servers;
		binding.list.setAdapter(new RegionAdapter(main));
	}

	@Override
	public void onError() {
		binding.loading.setVisibility(View.GONE);
		binding.refresh.setVisibility(View.VISIBLE);
		Toast.makeText(main, R.string.error_network, Toast.LENGTH_SHORT).show();
	}
}
