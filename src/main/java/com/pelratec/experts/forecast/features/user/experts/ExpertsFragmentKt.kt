package com.pelratec.experts.forecast.features.user.experts
