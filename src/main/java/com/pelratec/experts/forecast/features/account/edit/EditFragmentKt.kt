package com.pelratec.experts.forecast.features.account.edit
