package com.pelratec.experts.forecast.features.purchase.cart
