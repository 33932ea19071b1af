package com.pelratec.experts.forecast.features.event.details
