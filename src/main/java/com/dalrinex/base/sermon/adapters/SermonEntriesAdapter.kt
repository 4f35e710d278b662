package com.dalrinex.base.sermon.adapters

import androidx.recyclerview.widget.RecyclerView

// The notes screen shows one free-form field and never creates this list of entries
abstract class SermonEntriesAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>()
