package com.timehop.component

/** The day's intro card. */
fun Component.isIntro(): Boolean = this is Intro

/** The day's outro card. */
fun Component.isOutro(): Boolean = this is Outro

/** A memory's card, among which the feed shows its ads. */
fun Component.showsAds(): Boolean = this is Content

/** A memory's card, which names the day it belongs to. */
fun Component.showsDate(): Boolean = this is Content
