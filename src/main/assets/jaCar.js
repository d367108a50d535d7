{
 "1": {
  "pp_name": "奥迪",
  "car_xl": {
   "101": {
    "car_name": "A4L",
    "money": "30.58万",
    "gold": 30
   },
   "102": {
    "car_name": "A6L",
    "money": "42.28万",
    "gold": 40
   },
   "103": {
    "car_name": "Q5L",
    "money": "39.68万",
    "gold": 40
   },
   "104": {
    "car_name": "A8L",
    "money": "87.98万",
    "gold": 80
   }
  }
 },
 "2": {
  "pp_name": "宝马",
  "car_xl": {
   "201": {
    "car_name": "3系",
    "money": "29.39万",
    "gold": 30
   },
   "202": {
    "car_name": "5系",
    "money": "42.99万",
    "gold": 40
   },
   "203": {
    "car_name": "X3",
    "money": "39.98万",
    "gold": 40
   },
   "204": {
    "car_name": "X5",
    "money": "65.99万",
    "gold": 60
   },
   "205": {
    "car_name": "7系",
    "money": "91.80万",
    "gold": 90
   }
  }
 },
 "3": {
  "pp_name": "奔驰",
  "car_xl": {
   "301": {
    "car_name": "C级",
    "money": "32.52万",
    "gold": 30
   },
   "302": {
    "car_name": "E级",
    "money": "43.98万",
    "gold": 40
   },
   "303": {
    "car_name": "GLC",
    "money": "42.78万",
    "gold": 40
   },
   "304": {
    "car_name": "S级",
    "money": "96.68万",
    "gold": 90
   }
  }
 },
 "4": {
  "pp_name": "丰田",
  "car_xl": {
   "401": {
    "car_name": "卡罗拉",
    "money": "11.98万",
    "gold": 10
   },
   "402": {
    "car_name": "凯美瑞",
    "money": "17.98万",
    "gold": 20
   },
   "403": {
    "car_name": "汉兰达",
    "money": "26.88万",
    "gold": 30
   },
   "404": {
    "car_name": "普拉多",
    "money": "47.08万",
    "gold": 50
   }
  }
 },
 "5": {
  "pp_name": "本田",
  "car_xl": {
   "501": {
    "car_name": "思域",
    "money": "12.99万",
    "gold": 10
   },
   "502": {
    "car_name": "雅阁",
    "money": "17.98万",
    "gold": 20
   },
   "503": {
    "car_name": "CR-V",
    "money": "18.59万",
    "gold": 20
   }
  }
 },
 "6": {
  "pp_name": "大众",
  "car_xl": {
   "601": {
    "car_name": "朗逸",
    "money": "10.99万",
    "gold": 10
   },
   "602": {
    "car_name": "帕萨特",
    "money": "18.99万",
    "gold": 20
   },
   "603": {
    "car_name": "迈腾",
    "money": "18.69万",
    "gold": 20
   },
   "604": {
    "car_name": "途观L",
    "money": "21.58万",
    "gold": 20
   }
  }
 },
 "7": {
  "pp_name": "别克",
  "car_xl": {
   "701": {
    "car_name": "英朗",
    "money": "11.99万",
    "gold": 10
   },
   "702": {
    "car_name": "君威",
    "money": "17.99万",
    "gold": 20
   },
   "703": {
    "car_name": "GL8",
    "money": "23.29万",
    "gold": 20
   }
  }
 },
 "8": {
  "pp_name": "保时捷",
  "car_xl": {
   "801": {
    "car_name": "Macan",
    "money": "56.80万",
    "gold": 60
   },
   "802": {
    "car_name": "卡宴",
    "money": "92.80万",
    "gold": 90
   },
   "803": {
    "car_name": "911",
    "money": "126.80万",
    "gold": 120
   }
  }
 },
 "9": {
  "pp_name": "路虎",
  "car_xl": {
   "901": {
    "car_name": "发现运动",
    "money": "36.68万",
    "gold": 40
   },
   "902": {
    "car_name": "揽胜极光",
    "money": "34.98万",
    "gold": 30
   },
   "903": {
    "car_name": "揽胜",
    "money": "161.80万",
    "gold": 150
   }
  }
 },
 "10": {
  "pp_name": "比亚迪",
  "car_xl": {
   "1001": {
    "car_name": "秦",
    "money": "9.98万",
    "gold": 10
   },
   "1002": {
    "car_name": "汉",
    "money": "20.98万",
    "gold": 20
   },
   "1003": {
    "car_name": "唐",
    "money": "21.98万",
    "gold": 20
   }
  }
 },
 "11": {
  "pp_name": "吉利",
  "car_xl": {
   "1101": {
    "car_name": "帝豪",
    "money": "7.49万",
    "gold": 10
   },
   "1102": {
    "car_name": "博越",
    "money": "10.58万",
    "gold": 10
   },
   "1103": {
    "car_name": "星越",
    "money": "13.72万",
    "gold": 10
   }
  }
 },
 "12": {
  "pp_name": "特斯拉",
  "car_xl": {
   "1201": {
    "car_name": "Model 3",
    "money": "26.59万",
    "gold": 30
   },
   "1202": {
    "car_name": "Model Y",
    "money": "27.99万",
    "gold": 30
   },
   "1203": {
    "car_name": "Model S",
    "money": "79.99万",
    "gold": 80
   }
  }
 }
}
