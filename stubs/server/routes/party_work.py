"""Party building: work records (djfpdwgl/*Gzjs*, with photos) and work summaries
(djfpdwgl/*Gzzj*), on the records() helper of party_members.py."""
from routes_party_members import records, village

records("Gzjs", "gzjs", lambda user: {"zfr": user["xm"], "xcmc": village(user), "zfTime": "",
                                      "zfdd": "", "zfsx": ""})
records("Gzzj", "gzzj", photos=False)
