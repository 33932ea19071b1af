/*
 * Shows a list of users passed in as fragment arguments and opens a user's screen when a row is
 * tapped. newInstance packs the list into the arguments bundle as a parcelable array.
 * onViewCreated unpacks that array into users and hides the loading state. Only when the list has
 * entries does it call showUsers, which sets up the RecyclerView, its adapter and the row click
 * that navigates by user id.
 */
package com.pelratec.experts.forecast.features.search.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.pelratec.experts.forecast.R
import com.pelratec.experts.forecast.commons.extensions.setOnItemClickListener
import com.pelratec.experts.forecast.commons.mvp.MvpBaseFragment
import com.pelratec.experts.forecast.commons.utils.ApplicationNavigator
import com.pelratec.experts.forecast.features.home.main.adapter.ExpertsHomeAdapter
import com.pelratec.experts.forecast.model.User
import kotlinx.android.synthetic.main.fr_expert_list.*

class SearchUsersFragment : MvpBaseFragment() {

  // Null until onViewCreated reads the arguments, and stays null when nothing is stored under the
  // key.
  private var users: List<User>? = null

  private fun showUsers() {
    // The synthetic recyclerView lookup can return null, in which case no list is set up.
    recyclerView?.let { listView ->
      listView.setHasFixedSize(true)
      listView.layoutManager = LinearLayoutManager(listView.context)
      listView.clearOnScrollListeners()
      listView.setOnItemClickListener { position ->
        val adapter: ExpertsHomeAdapter = listView.adapter as ExpertsHomeAdapter
        val userId: Long = adapter.getUserId(position)
        ApplicationNavigator.navigateToUser(findNavController(), userId)
      }
      listView.adapter = users?.let { ExpertsHomeAdapter(it) }
      listView.invalidate()
    }
  }

  override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
    return inflater.inflate(R.layout.fr_expert_list, container, false)
  }

  override fun onDestroyView() {
    super.onDestroyView()
  }

  override fun onViewCreated(
    view: View,
    savedInstanceState: Bundle?
  ) {
    super.onViewCreated(view, savedInstanceState)
    users = arguments?.getParcelableArray("com.pelratec.sport.forecast.features.search.users")?.let { parcelables ->
      val list = ArrayList<User>(parcelables.size)
      parcelables.forEach {
        // Every element must be a User, or the cast throws.
        list.add(it as User)
      }
      list
    }
    hideLoading()
    if (users?.isNotEmpty() == true)
      showUsers()
  }

  override fun initViews() {
    // empty implementation
  }

  companion object {

    fun newInstance(users: List<User>): SearchUsersFragment = SearchUsersFragment().apply {
      arguments = (arguments ?: Bundle()).apply {
        putParcelableArray("com.pelratec.sport.forecast.features.search.users", users.toTypedArray())
      }
    }
  }
}
