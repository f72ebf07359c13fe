package com.dranevia.social.ui.create
