/*
 * Shows articles in a RecyclerView, either a fixed list passed in through arguments or pages
 * pulled from PressPresenter as the user scrolls. onAttach reads any passed articles, and
 * onViewCreated wires the adapter, item clicks and infinite scroll. The presenter answers through
 * the PressCenterView callbacks, and showPressList appends each batch into the adapter. The
 * adapter is held in a fragment field rather than in the view, so it and its items outlive a
 * destroyed view.
 */
package com.pelratec.experts.forecast.features.home.press

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.arellomobile.mvp.presenter.InjectPresenter
import com.arellomobile.mvp.presenter.ProvidePresenter
import com.pelratec.experts.forecast.R
import com.pelratec.experts.forecast.commons.extensions.hide
import com.pelratec.experts.forecast.commons.extensions.setOnItemClickListener
import com.pelratec.experts.forecast.commons.extensions.show
import com.pelratec.experts.forecast.commons.mvp.BasePresenter
import com.pelratec.experts.forecast.commons.mvp.PresenterFragment
import com.pelratec.experts.forecast.commons.ui.adapter.CommonListAdapter
import com.pelratec.experts.forecast.commons.ui.listener.InfiniteScrollListener
import com.pelratec.experts.forecast.commons.utils.ApplicationNavigator
import com.pelratec.experts.forecast.features.home.press.adapter.ArticleDelegateAdapter
import com.pelratec.experts.forecast.model.Article
import kotlinx.android.synthetic.main.fr_press_center.*

class PressCenterFragment : PresenterFragment(), PressCenterView {

    override fun initViews() {
    }

    // JvmName names the property getter getPressPresenter; getBasePresenter() returns the same
    // object typed as BasePresenter.
    @get:JvmName("getPressPresenter")
    @InjectPresenter
    lateinit var presenter: PressPresenter

    override fun getBasePresenter(): BasePresenter<*> {
        return presenter
    }

    @ProvidePresenter
    fun providePresenter(): PressPresenter {
        // Takes the presenter from the scope returned by getOrOpenScope() and attaches this
        // fragment as its view before the library binds it.
        val presenter = getOrOpenScope().getInstance(PressPresenter::class.java)
        presenter.view = this
        return presenter
    }

    private var cachedAdapter: CommonListAdapter? = null
    private val listAdapter: CommonListAdapter
        get() {
            // Created on first read only; onViewCreated checks cachedAdapter before this getter
            // runs, to learn whether the adapter is new.
            if (cachedAdapter == null) cachedAdapter = createAdapter()
            return cachedAdapter as CommonListAdapter
        }

    private var articles: List<Article>? = null

    override fun showEmptyView() {
        emptyLayout.show()
    }

    override fun hideEmptyView() {
        emptyLayout.hide()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Null when there are no arguments or no array under the key; each element is cast to
        // Article, so any other Parcelable type throws.
        articles = arguments?.let {
            it.getParcelableArray(
                "com.pelratec.sport.forecast.features.search.articles"
            )?.mapTo(ArrayList(),
                { it as Article })
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fr_press_center, container, false)
    }

    private fun buildArticleUrl(item: Article): String {
        return "https://articles.example${item.articleUrl}?layout=empty"
    }

    private fun createAdapter(): CommonListAdapter {
        return CommonListAdapter(ArticleDelegateAdapter())
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Re-attaches the view on every view creation, so a presenter that outlived an earlier
        // view calls into this one.
        presenter.view = this
        val isNewAdapter = cachedAdapter == null
        articlesRecycler?.run {
            val layoutManager = LinearLayoutManager(context)
            setHasFixedSize(true)
            setLayoutManager(layoutManager)
            // Clears listeners first, so this method leaves at most one InfiniteScrollListener on
            // the list.
            clearOnScrollListeners()

            setAdapter(listAdapter)
            setOnItemClickListener { position ->
                val event = (adapter as CommonListAdapter).getItem(position) as Article
                ApplicationNavigator.openUrl(requireContext(), buildArticleUrl(event))
            }
            // A passed-in list is treated as complete, so paging is wired only when there is none.
            if (!hasArticles()) {
                addOnScrollListener(InfiniteScrollListener({ presenter.loadArticles() }, layoutManager))
            }
        }
        // With three passed articles, the first view appends them once with isInfinite false; a
        // recreated view reuses the filled adapter and appends nothing. Without passed articles,
        // every view creation asks the presenter for a page.
        if (hasArticles()) { if (isNewAdapter) articles?.let { showPressList(it, false) } }
        else presenter.loadArticles()
    }

    private fun hasArticles(): Boolean {
        // Null and empty lists both count as no articles.
        return !articles.isNullOrEmpty()
    }

    companion object {
        @Suppress("unused")
        fun newInstance(): PressCenterFragment {
            return PressCenterFragment()
        }

        @Suppress("unused")
        fun newInstanceWithArticles(events: List<Article>): PressCenterFragment {
            return PressCenterFragment().apply {
                // Keeps any existing arguments and stores the list under the same key that
                // onAttach reads.
                arguments = (this.arguments ?: Bundle()).apply {
                    putParcelableArray("com.pelratec.sport.forecast.features.search.articles", events.toTypedArray())
                }
            }
        }
    }

    override fun showPressList(articles: List<Article>, isInfinite: Boolean) {
        articlesRecycler?.run {
            val adapter = adapter as CommonListAdapter
            // Appends rather than replaces, passing the isInfinite flag through to the adapter.
            adapter.appendItems(articles, isInfinite)
            invalidate()
        }
    }

}
