package com.pelratec.experts.forecast.features.home.stories.adapter
