/*
 * Stores story lists through PreferencesHelper and marks each story item as seen before saving.
 * updateStories hashes each story's title with an item's heading, body and image URL, then looks
 * the hash up in the stored seen set, but only when a list was stored before.
 */
package com.pelratec.experts.forecast.features.home.stories

import com.pelratec.experts.forecast.commons.helper.PreferencesHelper
import com.pelratec.experts.forecast.commons.utils.ApplicationUtils
import com.pelratec.experts.forecast.model.StoryData
import com.pelratec.experts.forecast.model.StorySeenInfo
import java.math.BigInteger
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class StorySaver {

    @Inject
    lateinit var ph: PreferencesHelper

    private fun getSeenInfo() : Set<StorySeenInfo>?{
        return ph.storySeenSet
    }

    private fun isStoryHashSeen(
        infos : Set<StorySeenInfo>?,
        hash : BigInteger) : Boolean{
         // A null seen set makes the safe-call chain yield null, which is not true, so the item
         // counts as unseen.
         if(infos?.map { it.storyHash }?.contains(hash) == true){
             return true
         }
        return false

    }

    fun getStories() : List<StoryData>?{
        return ph.storyList
    }

    fun updateStories(ns : List<StoryData>){
        // With no stored list, the incoming seen flags are saved unchanged.
        if(getStories()!=null){
            val infos = getSeenInfo()
            ns.forEach { it ->
                it.data.forEach { data ->
                    val hash = ApplicationUtils.buildSeenId(it.title, data.heading, data.body, data.imageUrl)
                    data.seen = isStoryHashSeen(infos, hash)
                }
            }
        }
        ph.saveStoryList(ns)
    }

}
