package com.dranevia.social.ui.engage
