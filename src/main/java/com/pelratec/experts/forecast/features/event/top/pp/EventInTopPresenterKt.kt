package com.pelratec.experts.forecast.features.event.top.pp
