package com.dranevia.social.ui.settings
