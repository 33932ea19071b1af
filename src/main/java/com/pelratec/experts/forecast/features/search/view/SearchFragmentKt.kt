package com.pelratec.experts.forecast.features.search.view
