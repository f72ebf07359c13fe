package com.dranevia.social.ui.games
