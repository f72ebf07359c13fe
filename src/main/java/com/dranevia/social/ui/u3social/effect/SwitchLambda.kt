package com.dranevia.social.ui.u3social.effect
