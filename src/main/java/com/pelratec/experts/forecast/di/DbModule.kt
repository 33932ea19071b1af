/*
 * Declares a Toothpick module that currently adds no bindings.
 */
package com.pelratec.experts.forecast.di

import toothpick.config.Module

class DbModule : Module()
